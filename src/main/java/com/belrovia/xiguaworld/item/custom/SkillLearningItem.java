/*
 * An item that, when used on the server, teaches the holder one fixed skill if their sword grade
 * is high enough and they do not already know it, then pushes the learned-skill list and the
 * player stats to that client. The item is not consumed: use returns success without shrinking the
 * stack, and as a crafting ingredient it leaves a copy of itself behind. On the client, use
 * returns success at once, so the server's result arrives only through the sync packets.
 */
package com.belrovia.xiguaworld.item.custom;

import com.belrovia.xiguaworld.network.ModNetworkMessages;
import com.belrovia.xiguaworld.player.ModPlayerHaveSkills;
import com.belrovia.xiguaworld.player.ModPlayerSwordGrade;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * 技能学习物品
 * 使用后让玩家学习对应的技能
 */
public class SkillLearningItem extends Item {
    /**
     * Identifier checked against and added to the player's learned-skill data; fixed for each item
     * instance when it is constructed.
     */
    private final String skillId;
    private final int requiredSwordGrade;

    public SkillLearningItem(String skillId, int requiredSwordGrade, Properties properties) {
        super(properties);
        this.skillId = skillId;
        this.requiredSwordGrade = requiredSwordGrade;
    }

    @Override
    public boolean hasCraftingRemainingItem(ItemStack stack) {
        // 合成配方中消耗的物品不会被消耗，而是留在玩家物品栏
        return true;
    }

    /**
     * A copy is returned, so the crafting grid gets its own stack instance to put back into the
     * slot.
     */
    @Override
    public ItemStack getCraftingRemainingItem(ItemStack stack) {
        // 返回物品本身，使其留在玩家物品栏
        return stack.copy();
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack itemStack = player.getItemInHand(hand);
        
        if (level.isClientSide) {
            // 客户端不处理，等待服务器同步
            return InteractionResultHolder.success(itemStack);
        }

        // 检查剑士等级 - 必须达到要求等级才能学习
        int swordGrade = player.getData(ModPlayerSwordGrade.SWORD_GRADE);
        // The requirement is inclusive: with a requirement of 3, grade 3 passes, while grade 2
        // gets the refusal message with 3 as its argument.
        if (swordGrade < requiredSwordGrade) {
            player.sendSystemMessage(Component.translatable("xiguaworld.sword_skill_cannot_learn", requiredSwordGrade));
            return InteractionResultHolder.fail(itemStack);
        }

        // 检查是否已学习该技能
        ModPlayerHaveSkills.SkillListData skillListData = player.getData(ModPlayerHaveSkills.LEARNED_SKILLS);
        if (skillListData.hasSkill(skillId)) {
            player.sendSystemMessage(Component.translatable("xiguaworld.skill_learn_learned"));
            return InteractionResultHolder.fail(itemStack);
        }

        // 学习技能
        skillListData.addSkill(skillId);
        // The changed data object is stored back after addSkill. The client's copy changes only
        // through the sync packets below.
        player.setData(ModPlayerHaveSkills.LEARNED_SKILLS, skillListData);

        // 同步到客户端
        if (player instanceof ServerPlayer serverPlayer) {
            // The learned list is sent before the stats. Both go only to this player, and only
            // when it is a ServerPlayer, which is the case on this server-side path.
            ModNetworkMessages.sendLearnedSkillsToPlayer(serverPlayer);
            ModNetworkMessages.sendPlayerStatsToPlayer(serverPlayer);
        }

        // 成功学习后不消耗物品，让它留在玩家物品栏
        player.sendSystemMessage(Component.translatable("xiguaworld.skill_learn_success"));
        return InteractionResultHolder.success(itemStack);
    }
}
