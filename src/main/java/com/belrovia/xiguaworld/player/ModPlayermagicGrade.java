/*
 * Tracks each player's magic grade, from 0 to 5, as an integer attachment. The grade is raised
 * from the total number of magic uses stored under ModPlayerMagicUses.MAGIC_USES.
 * tryUpgradeMagicGrade raises the grade by at most one step per call, sends a client message, and
 * has ModGradeLinkage recalculate stats only when the grade has changed.
 */
package com.belrovia.xiguaworld.player;

import com.mojang.serialization.Codec;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public class ModPlayermagicGrade {
    public static final int MAX_MAGIC_GRADE=5;

    private static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES =
            DeferredRegister.create(NeoForgeRegistries.ATTACHMENT_TYPES, "xigua_world");

    /**
     * New players start at grade 0, and copyOnDeath keeps the grade after respawn.
     */
    public static final DeferredHolder<AttachmentType<?>,AttachmentType<Integer>> MAGIC_GRADE =
            ATTACHMENT_TYPES.register( "magic_grade" ,
                    ()-> AttachmentType.builder(() -> 0)
                            .serialize(Codec.INT)
                            .copyOnDeath()
                            .build());

    public static void register(IEventBus modEventBus) {
        ATTACHMENT_TYPES.register(modEventBus);
    }

    /**
     * 判断法术是否满足升级条件
     */
    public static boolean canUpgrade(int currentGrade,int magicUses){
        // Thresholds are cumulative uses, so reaching grade 5 takes 1000 uses in total, not the
        // sum of every step.
        return switch (currentGrade){
            case 0->magicUses >= 50;
            case 1->magicUses >= 100;
            case 2->magicUses >= 200;
            case 3->magicUses >= 500;
            case 4->magicUses >= 1000;
            default -> false;
        };
    }
    /**
     * 尝试升级法术阶级
     */
    public static void tryUpgradeMagicGrade(Player player){
        int currentGrade=player.getData(MAGIC_GRADE);
        if (currentGrade>=MAX_MAGIC_GRADE){
            return;
        }
        int magicUses=player.getData(ModPlayerMagicUses.MAGIC_USES);
        // Only one step per call: a player at grade 0 with 250 uses reaches grade 1 now, then
        // needs two more calls to reach grade 3.
        if (canUpgrade(currentGrade,magicUses)){
            player.setData(MAGIC_GRADE,currentGrade+1);
            player.displayClientMessage(Component.translatable
                    ("xiguaworld.grade.magic_upgrade",currentGrade+1),false);
            // Reached only after a grade change, so calls that change nothing never trigger a
            // recalculation.
            ModGradeLinkage.recalculateAllPlayerStats(player);
        }
    }
}
