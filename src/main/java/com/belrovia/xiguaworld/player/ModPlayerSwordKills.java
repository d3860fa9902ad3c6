/*
 * Counts a player's monster kills made with a sword and drives sword grade upgrades. onLivingDeath
 * keeps only deaths caused by a player who holds a sword-tagged item in the main hand and whose
 * victim is a Monster. It then stops if the player is at the maximum grade, adds one to either the
 * boss count or the normal count, and calls tryUpgradeSwordGrade. The counts live in an immutable
 * record attachment that is replaced on every kill and kept through death.
 */
package com.belrovia.xiguaworld.player;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.belrovia.xiguaworld.tag.ModEntityTags;

import net.minecraft.tags.ItemTags;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

@EventBusSubscriber(modid="xigua_world")
public class ModPlayerSwordKills {
    private static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES =
            DeferredRegister.create(NeoForgeRegistries.ATTACHMENT_TYPES, "xigua_world");

    public static final DeferredHolder<AttachmentType<?>, AttachmentType<KillData>> SWORD_KILLS =
            ATTACHMENT_TYPES.register("sword_kills",
                    () -> AttachmentType.builder(() -> new KillData(0, 0))
                            .serialize(KillData.CODEC)
                            .copyOnDeath()
                            .build());

    public static void register(IEventBus modEventBus) {
        ATTACHMENT_TYPES.register(modEventBus);
    }

    /**
     * 击杀数据结构
     */
    public record KillData(int normalKills, int bossKills) {
        /**
         * The field names given here are the saved keys, so renaming them changes the stored
         * format.
         */
        public static final Codec<KillData> CODEC = RecordCodecBuilder.create(instance ->
                instance.group(
                        Codec.INT.fieldOf("normalKills").forGetter(KillData::normalKills),
                        Codec.INT.fieldOf("bossKills").forGetter(KillData::bossKills)
                ).apply(instance, KillData::new)
        );
    }

    /**
     * 监听杀怪事件，记录计数并尝试升级
     */
    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        // 仅处理玩家造成的击杀
        if (!(event.getSource().getEntity() instanceof Player player))
            return;

        // 仅处理持有剑的击杀(只检测主手)
        if (!isHoldingSword(player))
            return;

        LivingEntity target = event.getEntity();

        // 仅处理有效的生物（如怪物）
        if (!isValidTarget(target))
            return;

        // 获取当前击杀数据和剑技阶级
        KillData killData = player.getData(SWORD_KILLS);
        int currentGrade = player.getData(ModPlayerSwordGrade.SWORD_GRADE);

        // 已满阶，不再记录击杀
        if (currentGrade >= ModPlayerSwordGrade.MAX_SWORD_GRADE) {
            return;
        }

        // 判断是普通怪还是Boss
        if (isBoss(target)) {
            KillData newData = new KillData(killData.normalKills(), killData.bossKills() + 1);
            player.setData(SWORD_KILLS, newData);
        } else {
            KillData newData = new KillData(killData.normalKills() + 1, killData.bossKills());
            player.setData(SWORD_KILLS, newData);
        }

        // 尝试升级
        ModPlayerSwordGrade.tryUpgradeSwordGrade(player);
    }

    /**
     * 判断玩家是否持有剑
     */
    private static boolean isHoldingSword(Player player) {
        ItemStack mainHand = player.getMainHandItem();
        // Any item in the swords item tag qualifies, and only the main hand is checked.
        return mainHand.is(ItemTags.SWORDS);
    }

    /**
     * 判断目标是否为有效击杀对象
     */
    private static boolean isValidTarget(LivingEntity entity) {
        // Only subclasses of Monster count; other living entities, players included, are ignored.
        return entity instanceof Monster;
    }

    /**
     * 判断目标是否为Boss
     */
    private static boolean isBoss(LivingEntity entity) {
        // Boss status comes from the BOSSKILLS entity type tag, so which entities are bosses is
        // decided by tag data rather than code.
        return entity.getType().is(ModEntityTags.BOSSKILLS);
    }
}
