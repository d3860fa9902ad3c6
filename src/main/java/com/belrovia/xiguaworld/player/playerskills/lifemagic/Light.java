/*
 * Places a temporary full-brightness light block near where the player is looking, within 5
 * blocks. canUse checks the learned-skill list, the per-player cooldown kept in LightTracker's
 * LightData, endurance, sword grade and magic grade. execute runs no checks of its own: it traces
 * the view ray, picks an air spot, and places the light. It then records the spot in the same
 * LightData with a 100-tick lifetime and a 120-tick cooldown. LightTracker's server tick later
 * removes the block and counts the cooldown down.
 */
package com.belrovia.xiguaworld.player.playerskills.lifemagic;

import com.belrovia.xiguaworld.player.ModPlayerEnergy;
import com.belrovia.xiguaworld.player.ModPlayerHaveSkills;
import com.belrovia.xiguaworld.player.ModPlayerMagicUses;
import com.belrovia.xiguaworld.player.ModPlayerSkill;
import com.belrovia.xiguaworld.player.ModPlayerSwordGrade;
import com.belrovia.xiguaworld.player.ModPlayermagicGrade;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * 生命魔法：光明
 * 需要学习该技能才能使用
 */
public class Light extends ModPlayerSkill {
    
    public Light() {
        super("Life_Magic_Light", "Life_Magic", 1.5, 0, 0, 6.0, SkillType.ACTIVE, 0.0);
    }
    
    @Override
    public boolean canUse(Player player) {
        double currentEndurance = player.getData(ModPlayerEnergy.CURRENT_ENDURANCE);
        // getPlayerData creates an entry on first use, so data is never null here.
        LightData data = LightTracker.getPlayerData(player.getUUID());
        ModPlayerHaveSkills.SkillListData skillListData = player.getData(ModPlayerHaveSkills.LEARNED_SKILLS);

        if (!skillListData.hasSkill(getId())) return false;
        // This cooldown is LightData's own tick counter, not the ModPlayerSkillCooldowns store
        // that the sword skills use.
        if (data.isOnCooldown()) return false;
        if (currentEndurance < getEnduranceCost()) return false;
        
        int swordGrade = player.getData(ModPlayerSwordGrade.SWORD_GRADE);
        if (swordGrade < getRequiredSwordGrade()) return false;

        int magicGrade = player.getData(ModPlayermagicGrade.MAGIC_GRADE);
        if (magicGrade < getRequiredMagicGrade()) return false;
        
        return true;
    }
    
    @Override
    public void execute(Player player) {
        Level level = player.level();
        Vec3 eyePos = player.getEyePosition();
        Vec3 viewVector = player.getViewVector(1.0f);
        double maxDistance = 5.0;
        // The end point is the eye position plus 5 blocks along the look direction.
        Vec3 endPos = eyePos.add(viewVector.scale(maxDistance));

        // 检测玩家视线上的方块
        ClipContext clipContext = new ClipContext(
            eyePos,
            endPos,
            ClipContext.Block.OUTLINE,
            ClipContext.Fluid.NONE,
            player
        );

        BlockHitResult hitResult = level.clip(clipContext);
        BlockPos placePos;
        if(hitResult.getType() == HitResult.Type.BLOCK) {
            // The struck block has a collision outline, so it is not air, and this path always
            // leads to the neighbour search below. That search picks the first air neighbour in
            // its fixed order, not the face that was hit.
            placePos = hitResult.getBlockPos();
        } else {
            // 如果射线没有打到方块，使用射线终点作为位置
            placePos = BlockPos.containing(endPos);
        }

        BlockPos finalPlacePos = placePos;
        BlockState targetState = level.getBlockState(placePos);
        if(targetState.isAir()) {
            level.setBlock(placePos, Blocks.LIGHT.defaultBlockState().setValue(BlockStateProperties.LEVEL, 15), Block.UPDATE_ALL);
        } else {
            // 如果起始位置已被占用，尝试找六个方向中的一个空位
            BlockPos emptyPos = findEmptyPositionNear(level, placePos);
            if(emptyPos == null) {
                // Returning here skips the record, the cooldown and the magic-use count, so a cast
                // with no free spot costs nothing.
                return;
            }
            finalPlacePos = emptyPos;
            level.setBlock(emptyPos, Blocks.LIGHT.defaultBlockState().setValue(BlockStateProperties.LEVEL, 15), Block.UPDATE_ALL);
        }

        // The record's position must match the block actually placed, so LightTracker can check it
        // and remove it later.
        LightData data = LightTracker.getPlayerData(player.getUUID());
        // 记录放置的方块，持续5秒 (100刻)
        data.placedBlocks.add(new PlacedLightBlock(finalPlacePos, player.getUUID(), level.dimension(), 100));
        // 设置冷却时间6秒 (120刻)
        data.cooldownTicks = 120;
        // A cast that placed its light counts one magic use.
        player.setData(ModPlayerMagicUses.MAGIC_USES, player.getData(ModPlayerMagicUses.MAGIC_USES) + 1);
    }
    
    /**
     * 在指定位置周围找一个空位放置方块
     */
    private BlockPos findEmptyPositionNear(Level level, BlockPos centerPos) {
        // Order decides the result: the first air neighbour wins, so the space above is preferred
        // over the space below, and the horizontal sides come last.
        Direction[] directions = {
            Direction.UP, Direction.DOWN, Direction.NORTH,
            Direction.SOUTH, Direction.EAST, Direction.WEST
        };
        
        for (Direction dir : directions) {
            BlockPos checkPos = centerPos.relative(dir);
            if (level.getBlockState(checkPos).isAir()) {
                return checkPos;
            }
        }
        
        return null; // 六个方向都没有空位
    }
}
