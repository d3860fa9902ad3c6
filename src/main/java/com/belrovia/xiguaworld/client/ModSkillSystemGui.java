/*
 * Client screen that draws a 430×270 panel with four page tabs to its right: player information,
 * combat skills, magic skills and blessings. A tab's handler stores the page index in currentPage
 * and calls clearSkillButtons, and render then calls the renderer for that page. The combat and
 * magic renderers add their entry button on a later frame; that button fills a grid of skill
 * buttons for one weapon type. Clicking a learned skill keeps it in selectedSkill, and clicking
 * one of four slot buttons then sends an EquipSkillPacket to the server. The slot buttons are
 * removed and added again on every frame from the player's attached slot data.
 */
package com.belrovia.xiguaworld.client;

import com.belrovia.xiguaworld.network.EquipSkillPacket;
import com.belrovia.xiguaworld.player.ModPlayerEnergy;
import com.belrovia.xiguaworld.player.ModPlayerGrade;
import com.belrovia.xiguaworld.player.ModPlayerHaveSkills;
import com.belrovia.xiguaworld.player.ModPlayerSkill;
import com.belrovia.xiguaworld.player.ModPlayerSkillSlots;
import com.belrovia.xiguaworld.player.ModPlayerSkills;
import com.belrovia.xiguaworld.player.ModPlayerSwordGrade;
import com.belrovia.xiguaworld.player.ModPlayermagicGrade;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * 技能系统GUI
 */
public class ModSkillSystemGui extends Screen {
    /**
     * The panel texture is blitted whole, with the texture size equal to the drawn size, so the
     * image is expected to be exactly GUI_WIDTH by GUI_HEIGHT.
     */
    private static final ResourceLocation GUI_TEXTURE = ResourceLocation.fromNamespaceAndPath("xigua_world", "textures/gui/skill_system.png");
    private static final int GUI_WIDTH = 430;
    private static final int GUI_HEIGHT = 270;

    // 导航框按钮纹理
    private static final ResourceLocation BTN_INFO_NORMAL = ResourceLocation.fromNamespaceAndPath("xigua_world", "textures/gui/individual_information_button.png");
    private static final ResourceLocation BTN_INFO_HOVER = ResourceLocation.fromNamespaceAndPath("xigua_world", "textures/gui/individual_information_button.png");
    private static final ResourceLocation BTN_INFO_FRAME = ResourceLocation.fromNamespaceAndPath("xigua_world", "textures/gui/individual_information_button_frame.png");
    private static final ResourceLocation BTN_INFO_FRAME_HOVER = ResourceLocation.fromNamespaceAndPath("xigua_world", "textures/gui/individual_information_button_frame_change.png");

    private static final ResourceLocation BTN_COMBAT_NORMAL = ResourceLocation.fromNamespaceAndPath("xigua_world", "textures/gui/martial_button.png");
    private static final ResourceLocation BTN_COMBAT_HOVER = ResourceLocation.fromNamespaceAndPath("xigua_world", "textures/gui/martial_button.png");
    private static final ResourceLocation BTN_COMBAT_FRAME = ResourceLocation.fromNamespaceAndPath("xigua_world", "textures/gui/martial_button_frame.png");
    private static final ResourceLocation BTN_COMBAT_FRAME_HOVER = ResourceLocation.fromNamespaceAndPath("xigua_world", "textures/gui/martial_button_frame_change.png");

    private static final ResourceLocation BTN_MAGIC_NORMAL = ResourceLocation.fromNamespaceAndPath("xigua_world", "textures/gui/magic_button.png");
    private static final ResourceLocation BTN_MAGIC_HOVER = ResourceLocation.fromNamespaceAndPath("xigua_world", "textures/gui/magic_button.png");
    private static final ResourceLocation BTN_MAGIC_FRAME = ResourceLocation.fromNamespaceAndPath("xigua_world", "textures/gui/magic_button_frame.png");
    private static final ResourceLocation BTN_MAGIC_FRAME_HOVER = ResourceLocation.fromNamespaceAndPath("xigua_world", "textures/gui/magic_button_frame_change.png");

    private static final ResourceLocation BTN_BLESSING_NORMAL = ResourceLocation.fromNamespaceAndPath("xigua_world", "textures/gui/maze_sprite_blessing_button.png");
    private static final ResourceLocation BTN_BLESSING_HOVER = ResourceLocation.fromNamespaceAndPath("xigua_world", "textures/gui/maze_sprite_blessing_button.png");
    private static final ResourceLocation BTN_BLESSING_FRAME = ResourceLocation.fromNamespaceAndPath("xigua_world", "textures/gui/maze_sprite_blessing_button_frame.png");
    private static final ResourceLocation BTN_BLESSING_FRAME_HOVER = ResourceLocation.fromNamespaceAndPath("xigua_world", "textures/gui/maze_sprite_blessing_button_frame_change.png");

    /**
     * The frame size is larger than the 40-pixel button size used in init, so each tab's frame can
     * extend past the clickable square.
     */
    private static final int FRAME_WIDTH = 50;  // 边框宽度
    private static final int FRAME_HEIGHT = 50; // 边框高度

    // 当前页面
    private int currentPage = 0;
    
    // 已选中的技能
    private ModPlayerSkill selectedSkill = null;

    // 导航按钮
    private ModGuiButton pageInfo;
    private ModGuiButton btnCombatSkills;
    private ModGuiButton btnMagicSkills;
    private ModGuiButton btnBlessings;

    /**
     * Every page reads attached data from this client-side player, so the values shown are
     * whatever the client currently holds.
     */
    private final LocalPlayer player;

    public ModSkillSystemGui(LocalPlayer player) {
        super(Component.translatable("xiguaworld.gui.skill_gui"));
        this.player = player;
    }
    
    // 按钮引用
    private Button btnLifeMagicSkills;
    private Button btnSwordSkills;

    @Override
    protected void init() {
        super.init();
        // A resize clears every widget and runs init again, so the page state that refers to the
        // old widgets is cleared too, and the page makes its entry button again.
        this.clearSkillButtons();

        // With a screen width of 854 this is (854 - 430) / 2 = 212, which centres the panel. Every
        // renderer repeats this calculation so that its layout matches after a resize.
        int guiLeft = (this.width - GUI_WIDTH) / 2;
        int guiTop = (this.height - GUI_HEIGHT) / 2;

        // 导航按钮布局相关常量
        int buttonX = guiLeft + GUI_WIDTH + 10;
        // The tabs sit 10 pixels past the panel's right edge (x = 652 on an 854-wide screen). They
        // are stacked 50 pixels apart, starting 10 pixels below the panel top.
        int buttonY = guiTop + 10;
        int buttonGap = 50;
        int buttonSize = 40;

        // 初始化导航按钮
        pageInfo = addRenderableWidget(new ModGuiButton(
                buttonX, buttonY,
                buttonSize, buttonSize,
                Component.translatable("xiguaworld.gui.page_info"),
                btn -> {
                    // The tab handlers only change the page index and reset page state. The page
                    // itself is redrawn on the next render call.
                    this.currentPage = 0;
                    this.clearSkillButtons();
                },
                BTN_INFO_NORMAL, BTN_INFO_HOVER,
                BTN_INFO_FRAME, BTN_INFO_FRAME_HOVER,
                FRAME_WIDTH, FRAME_HEIGHT, 1, 1
        ));

        btnCombatSkills = addRenderableWidget(new ModGuiButton(
                buttonX, buttonY + buttonGap,
                buttonSize, buttonSize,
                Component.translatable("xiguaworld.gui.combat_skills"),
                btn -> {
                    this.currentPage = 1;
                    this.clearSkillButtons();
                },
                BTN_COMBAT_NORMAL, BTN_COMBAT_HOVER,
                BTN_COMBAT_FRAME, BTN_COMBAT_FRAME_HOVER,
                FRAME_WIDTH, FRAME_HEIGHT, 0, 0
        ));

        btnMagicSkills = addRenderableWidget(new ModGuiButton(
                buttonX, buttonY + buttonGap * 2,
                buttonSize, buttonSize,
                Component.translatable("xiguaworld.gui.magic_skills"),
                btn -> {
                    this.currentPage = 2;
                    this.clearSkillButtons();
                },
                BTN_MAGIC_NORMAL, BTN_MAGIC_HOVER,
                BTN_MAGIC_FRAME, BTN_MAGIC_FRAME_HOVER,
                FRAME_WIDTH, FRAME_HEIGHT, 0, 0
        ));

        btnBlessings = addRenderableWidget(new ModGuiButton(
                buttonX, buttonY + buttonGap * 3,
                buttonSize, buttonSize,
                Component.translatable("xiguaworld.gui.blessings"),
                btn -> {
                    this.currentPage = 3;
                    this.clearSkillButtons();
                },
                BTN_BLESSING_NORMAL, BTN_BLESSING_HOVER,
                BTN_BLESSING_FRAME, BTN_BLESSING_FRAME_HOVER,
                FRAME_WIDTH, FRAME_HEIGHT, 0, 0
        ));
    }
    
    /**
     * Removes the skill grid, the two entry buttons and both selections, so the active page
     * renderer builds its entry button again on the next frame. It is called from init, from every
     * tab, and from an entry button just before that button fills a new grid.
     */
    private void clearSkillButtons() {
        // 移除旧的技能按钮
        for (Button btn : skillButtons) {
            // Each button must be taken out of the screen's widget lists and not just out of
            // skillButtons, otherwise it would stay drawn and clickable.
            this.removeWidget(btn);
        }
        skillButtons.clear();
        // 重置
        this.selectedSkill = null;
        // Clearing the weapon type is what lets the combat or magic renderer's null check pass
        // again and create its entry button.
        this.selectedWeaponType = null;

        // Both entry buttons are removed whatever the current page is, so switching from the
        // combat page to the magic page does not leave the sword button behind.
        if (btnLifeMagicSkills != null) {
            this.removeWidget(btnLifeMagicSkills);
            btnLifeMagicSkills = null;
        }
        if (btnSwordSkills != null) {
            this.removeWidget(btnSwordSkills);
            btnSwordSkills = null;
        }
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // The page content is drawn before super.render, so the widgets added by the page
        // renderers are painted on top of it.
        int guiLeft = (this.width - GUI_WIDTH) / 2;
        int guiTop = (this.height - GUI_HEIGHT) / 2;

        // 绘制半透明背景，覆盖整个屏幕
        guiGraphics.fill(0, 0, this.width, this.height, 0x80000000);

        // 绘制主界面
        guiGraphics.blit(GUI_TEXTURE, guiLeft, guiTop, 0, 0, GUI_WIDTH, GUI_HEIGHT, GUI_WIDTH, GUI_HEIGHT);

        // 在渲染其他按钮之前绘制页面内容
        switch (currentPage) {
            // Each of the four pages also draws the skill slot column, so an equip can be done
            // from any tab.
            case 0 -> {
                renderInfoPage(guiGraphics, mouseX, mouseY);
                renderSlotButtons(guiGraphics, mouseX, mouseY);
            }
            case 1 -> {
                renderCombatSkillsPage(guiGraphics, mouseX, mouseY);
                renderSlotButtons(guiGraphics, mouseX, mouseY);
            }
            case 2 -> {
                renderMagicSkillsPage(guiGraphics, mouseX, mouseY);
                renderSlotButtons(guiGraphics, mouseX, mouseY);
            }
            case 3 -> {
                renderBlessingsPage(guiGraphics, mouseX, mouseY);
                renderSlotButtons(guiGraphics, mouseX, mouseY);
            }
        }

        // 渲染其他按钮和元素
        super.render(guiGraphics, mouseX, mouseY, partialTick);

        // 在其他内容之后渲染按钮文字，确保它们显示在最上层
        renderHoveredButtonText(guiGraphics, mouseX, mouseY);
    }

    /**
     * The tabs are checked in order and the first hovered one wins. Its label is drawn 10 pixels
     * to its right and 12 pixels down, after every widget, so nothing paints over it.
     */
    private void renderHoveredButtonText(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        // 检查导航按钮
        ModGuiButton hoveredButton = null;
        if (pageInfo.isHovered()) {
            hoveredButton = pageInfo;
        } else if (btnCombatSkills.isHovered()) {
            hoveredButton = btnCombatSkills;
        } else if (btnMagicSkills.isHovered()) {
            hoveredButton = btnMagicSkills;
        } else if (btnBlessings.isHovered()) {
            hoveredButton = btnBlessings;
        }

        // 如果有悬停的按钮，显示其对应的文字
        if (hoveredButton != null) {
            // The text comes from the page_* keys of getButtonTranslationKey, which are separate
            // from the keys passed to the buttons' constructors.
            String textKey = getButtonTranslationKey(hoveredButton);
            String text = Component.translatable(textKey).getString();

            // 计算文字位置（按钮右侧）
            int textX = hoveredButton.getX() + hoveredButton.getWidth() + 10;
            int textY = hoveredButton.getY() + 12;

            // 渲染文字（白色）
            guiGraphics.drawString(this.font, text, textX, textY, 0xFFFFFF, true);
        }
    }

    /**
     * Matches by reference against the four tab fields. That is why the fields must point at the
     * widgets created by the latest init call.
     */
    private String getButtonTranslationKey(ModGuiButton button) {
        if (button == pageInfo) {
            return "xiguaworld.gui.page_info";
        } else if (button == btnCombatSkills) {
            return "xiguaworld.gui.page_combat_skill";
        } else if (button == btnMagicSkills) {
            return "xiguaworld.gui.page_magic_skills";
        } else if (button == btnBlessings) {
            return "xiguaworld.gui.page_blessings";
        }
        return "";
    }

    /**
     * Builds the same four tabs as init, but their handlers call clearWidgets and then this method
     * again. Every widget on the screen is dropped and only the tabs are added back, each with its
     * handler.
     */
    private void initNavButtons() {
        int guiLeft = (this.width - GUI_WIDTH) / 2;
        int guiTop = (this.height - GUI_HEIGHT) / 2;

        int buttonX = guiLeft + GUI_WIDTH + 10;
        int buttonY = guiTop + 10;
        int buttonGap = 50;
        int buttonSize = 40;

        // 初始化导航按钮
        pageInfo = addRenderableWidget(new ModGuiButton(
                buttonX, buttonY,
                buttonSize, buttonSize,
                Component.translatable("xiguaworld.gui.page_info"),
                btn -> {
                    this.currentPage = 0;
                    // clearWidgets also drops the entry buttons, skill buttons and slot buttons,
                    // but it leaves their fields and lists as they were.
                    this.clearWidgets();
                    this.initNavButtons();
                },
                BTN_INFO_NORMAL, BTN_INFO_HOVER,
                BTN_INFO_FRAME, BTN_INFO_FRAME_HOVER,
                FRAME_WIDTH, FRAME_HEIGHT, 1, 1  // 初始选中
        ));

        btnCombatSkills = addRenderableWidget(new ModGuiButton(
                buttonX, buttonY + buttonGap,
                buttonSize, buttonSize,
                Component.translatable("xiguaworld.gui.combat_skills"),
                btn -> {
                    this.currentPage = 1;
                    this.clearWidgets();
                    this.initNavButtons();
                },
                BTN_COMBAT_NORMAL, BTN_COMBAT_HOVER,
                BTN_COMBAT_FRAME, BTN_COMBAT_FRAME_HOVER,
                FRAME_WIDTH, FRAME_HEIGHT, 0, 0
        ));

        btnMagicSkills = addRenderableWidget(new ModGuiButton(
                buttonX, buttonY + buttonGap * 2,
                buttonSize, buttonSize,
                Component.translatable("xiguaworld.gui.magic_skills"),
                btn -> {
                    this.currentPage = 2;
                    this.clearWidgets();
                    this.initNavButtons();
                },
                BTN_MAGIC_NORMAL, BTN_MAGIC_HOVER,
                BTN_MAGIC_FRAME, BTN_MAGIC_FRAME_HOVER,
                FRAME_WIDTH, FRAME_HEIGHT, 0, 0
        ));

        btnBlessings = addRenderableWidget(new ModGuiButton(
                buttonX, buttonY + buttonGap * 3,
                buttonSize, buttonSize,
                Component.translatable("xiguaworld.gui.blessings"),
                btn -> {
                    this.currentPage = 3;
                    this.clearWidgets();
                    this.initNavButtons();
                },
                BTN_BLESSING_NORMAL, BTN_BLESSING_HOVER,
                BTN_BLESSING_FRAME, BTN_BLESSING_FRAME_HOVER,
                FRAME_WIDTH, FRAME_HEIGHT, 0, 0
        ));
    }

    /**
     * Left empty because render fills the whole screen itself with 0x80000000, which is black at
     * half alpha. The background that the base Screen render pass would add therefore does not
     * cover the page content drawn earlier.
     */
    @Override
    public void renderBackground(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // 不渲染默认背景
    }

    /**
     * Text rows start 20 pixels inside the panel and are 15 pixels apart. The grade rows come
     * after the name, race, endurance and attribute rows.
     */
    private void renderInfoPage(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        int guiLeft = (this.width - GUI_WIDTH) / 2;
        int guiTop = (this.height - GUI_HEIGHT) / 2;

        // 基础信息显示位置
        int textX = guiLeft + 20;
        int textY = guiTop + 20;
        int lineHeight = 15;
        // 字体颜色
        int fontColor = 0x000000;

        // 获取玩家名字
        String playerName = player.getName().getString();
        // The translated label already receives the player name as an argument, and the name is
        // then appended again after the colon.
        String nameText = Component.translatable("xiguaworld.gui.player_name", playerName).getString() + ":" + playerName;
        // 种族（固定为人类）
        String raceText = Component.translatable("xiguaworld.gui.player_race").getString() + ":" + Component.translatable("xiguaworld.gui.race_human").getString();

        // 渲染基础信息
        guiGraphics.drawString(this.font, nameText, textX, textY, fontColor, false);
        guiGraphics.drawString(this.font, raceText, textX, textY + lineHeight, fontColor, false);

        // 获取并显示体力信息
        double currentEndurance = player.getData(ModPlayerEnergy.CURRENT_ENDURANCE);
        double maxEndurance = player.getData(ModPlayerEnergy.MAX_ENDURANCE);
        // Both values are cast to int, which truncates, so an endurance of 12.7 out of 150.0 shows
        // as "12 / 150".
        String enduranceText = Component.translatable("xiguaworld.gui.endurance").getString() + ":" +
                String.format("%d / %d", (int)currentEndurance, (int)maxEndurance);
        guiGraphics.drawString(this.font, enduranceText, textX, textY + lineHeight * 2, fontColor, false);

        // 计算基础属性
        double stamina = maxEndurance / 15;  // 体力耐久度相关

        // 显示属性面板
        String muscleText = Component.translatable("xiguaworld.gui.muscle").getString() + ":";
        // Stamina is derived as maxEndurance / 15 and then truncated, so a maximum of 150 shows 10
        // and a maximum of 100 shows 6. The muscle, agility and dexterity labels have no value
        // appended.
        String staminaText = Component.translatable("xiguaworld.gui.stamina").getString() + ":" + String.format("%d", (int)stamina);
        String agilityText = Component.translatable("xiguaworld.gui.agility").getString() + ":";
        String dexterityText = Component.translatable("xiguaworld.gui.dexterity").getString() + ":";

        // 渲染属性
        guiGraphics.drawString(this.font, muscleText, textX, textY + lineHeight * 3, fontColor, false);
        guiGraphics.drawString(this.font, staminaText, textX + 40, textY + lineHeight * 3, fontColor, false);
        guiGraphics.drawString(this.font, agilityText, textX + 80, textY + lineHeight * 3, fontColor, false);
        guiGraphics.drawString(this.font, dexterityText, textX + 120, textY + lineHeight * 3, fontColor, false);

        // 添加等级显示
        int grade = player.getData(ModPlayerGrade.GRADE);
        String gradeText = Component.translatable("xiguaworld.gui.grade").getString() + ":" + grade;
        guiGraphics.drawString(this.font, gradeText, textX, textY + lineHeight * 4, fontColor, false);

        // 显示剑意等级（如果有）
        int swordGrade = player.getData(ModPlayerSwordGrade.SWORD_GRADE);
        if (swordGrade > 0) {
            String swordGradeText = Component.translatable("xiguaworld.gui.sword_grade").getString() + ":" + swordGrade;
            guiGraphics.drawString(this.font, swordGradeText, textX, textY + lineHeight * 5, fontColor, false);
        }

        // 显示魔力等级（如果有）
        int magicGrade = player.getData(ModPlayermagicGrade.MAGIC_GRADE);
        // When the sword grade is 0 its row is not drawn, and the magic grade moves up into row 5,
        // so no empty line is left.
        if (magicGrade > 0) {
            String magicGradeText = Component.translatable("xiguaworld.gui.magic_grade").getString() + ":" + magicGrade;
            // 如果有剑意等级，就在它的下面显示
            int yMagic = swordGrade > 0 ? textY + lineHeight * 6 : textY + lineHeight * 5;
            guiGraphics.drawString(this.font, magicGradeText, textX, yMagic, fontColor, false);
        }
    }

    /**
     * Holds "Sword" or "Life_Magic" once an entry button has been clicked. While it is non-null
     * the combat and magic pages draw the scrollbar instead of adding an entry button.
     */
    private String selectedWeaponType = null; // 当前选中的武器类型

    /**
     * Runs on every frame while page 1 is shown, and adds the sword entry button only when no
     * weapon type is chosen and the button does not already exist. This keeps a second copy from
     * being added on each frame.
     */
    private void renderCombatSkillsPage(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        int guiLeft = (this.width - GUI_WIDTH) / 2;
        int guiTop = (this.height - GUI_HEIGHT) / 2;
        
        // 主要武器区域渲染
        int buttonX = guiLeft + 20;  // 放在GUI的左侧
        int buttonY = guiTop + 20;
        
        if (selectedWeaponType == null && btnSwordSkills == null) {
            // 创建剑术按钮
            btnSwordSkills = addRenderableWidget(Button.builder(
                Component.translatable("gui.xiguaworld.SwordSkills"),
                btn -> {
                    // The weapon type string is the key passed to
                    // ModPlayerSkills.getSkillsByWeapon.
                    String weaponType = "Sword";
                    clearSkillButtons();
                    // The order matters: clearSkillButtons resets selectedWeaponType to null, so
                    // the type must be set after the clear. The clear also removes this entry
                    // button, so the grid takes its place at the same corner.
                    selectedWeaponType = weaponType;
                    // The grid is built once inside the click handler and not on each frame, so
                    // the skill buttons keep their selection handlers until the next clear.
                    createSkillButtons(guiGraphics, mouseX, mouseY, weaponType);
                }
            ).bounds(buttonX, buttonY, 80, 20)  // 直接放在左上角，宽度80，高度20
            .build());
        } else if (selectedWeaponType != null) {
            // 渲染滚轮
            renderSkillScrollbar(guiGraphics, selectedWeaponType);
        }
    }

    /**
     * Same lazy pattern as the combat page, using the life magic entry button and the "Life_Magic"
     * type.
     */
    private void renderMagicSkillsPage(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        int guiLeft = (this.width - GUI_WIDTH) / 2;
        int guiTop = (this.height - GUI_HEIGHT) / 2;
        
        // 主要武器区域渲染
        int buttonX = guiLeft + 20;  // 放在GUI的左侧
        int buttonY = guiTop + 20;
        
        // selectedWeaponType is shared by both pages. A tab switch clears it, which is what lets
        // this check pass after leaving the combat page.
        if (selectedWeaponType == null && btnLifeMagicSkills == null) {
            // 创建生活魔法按钮
            btnLifeMagicSkills = addRenderableWidget(Button.builder(
                Component.translatable("gui.xiguaworld.LifeMagic"),
                btn -> {
                    String weaponType = "Life_Magic";
                    clearSkillButtons();
                    selectedWeaponType = weaponType;
                    createSkillButtons(guiGraphics, mouseX, mouseY, weaponType);
                }
            ).bounds(buttonX, buttonY, 80, 20)  // 直接放在左上角，宽度80，高度20
            .build());
        } else if (selectedWeaponType != null) {
            // 渲染滚轮
            renderSkillScrollbar(guiGraphics, selectedWeaponType);
        }
    }

    /**
     * Holds only the grid buttons added by createSkillButtons, so clearSkillButtons can remove
     * exactly those from the screen.
     */
    private List<Button> skillButtons = new ArrayList<>();

    private String lastRenderedWeaponType = null; // 记录上次显示的武器类型

    /**
     * Lays out skills in rows of three, 90 pixels apart horizontally and 25 vertically, from the
     * panel's top-left inset. The layout depends only on screen size and weaponType. Whether a
     * skill is learned is read once here, so a button keeps that state until the grid is rebuilt.
     */
    private void createSkillButtons(GuiGraphics guiGraphics, int mouseX, int mouseY, String weaponType) {
        int guiLeft = (this.width - GUI_WIDTH) / 2;
        int guiTop = (this.height - GUI_HEIGHT) / 2;

        // 获取对应武器类型的所有技能
        List<ModPlayerSkill> skills = ModPlayerSkills.getSkillsByWeapon(weaponType);

        // 获取玩家已学习的技能
        ModPlayerHaveSkills.SkillListData learnedSkills = player.getData(ModPlayerHaveSkills.LEARNED_SKILLS);

        // 技能按钮布局参数
        int startX = guiLeft + 20;
        int startY = guiTop + 20;
        int skillButtonWidth = 80;
        int skillButtonHeight = 20;
        int skillsPerRow = 3;
        int rowGap = 25;
        int colGap = 10;

        // 滚轮参数
        int maxVisibleRows = 5; // 最多显示5行
        // This is ceiling division: 7 skills give (7 + 2) / 3 = 3 rows.
        int totalRows = (skills.size() + skillsPerRow - 1) / skillsPerRow;
        int scrollOffset = 0; // 目前未实现滚动，但可扩展

        // 创建技能按钮
        for (int i = 0; i < skills.size(); i++) {
            ModPlayerSkill skill = skills.get(i);
            // For example, index 4 gives row 1 and column 1, so x = startX + 90 and y = startY +
            // 25.
            int row = i / skillsPerRow;
            int col = i % skillsPerRow;

            // 只显示可见区域的按钮
            if (row - scrollOffset >= maxVisibleRows) break;
            // With scrollOffset at 0 this skip never applies. The break above stops at row 5, so
            // at most 15 buttons (5 rows of 3) are created.
            if (row < scrollOffset) continue;

            int x = startX + col * (skillButtonWidth + colGap);
            int y = startY + (row - scrollOffset) * rowGap;

            // 检查玩家是否已学会该技能
            boolean isLearned = learnedSkills.hasSkill(skill.getId());

            // 创建自定义技能按钮
            ModSkillButton skillButton = new ModSkillButton(
                x, y,
                skillButtonWidth, skillButtonHeight,
                skill.getId(),
                isLearned,
                (button) -> {
                    // Only learned skills can become the selection; clicking an unlearned one
                    // prints how to obtain it instead. Clicking the selected skill again compares
                    // by reference and clears the selection.
                    if (isLearned) {
                        if (selectedSkill == skill) {
                            // 取消选择
                            selectedSkill = null;
                        } else {
                            // 选择新技能
                            selectedSkill = skill;
                        }
                    } else {
                        // 显示如何获取该技能的信息
                        showSkillAcquisitionInfo(skill);
                    }
                }
            );
            // The button is added to the screen and also recorded in skillButtons, so the next
            // clearSkillButtons call can remove it.
            addRenderableWidget(skillButton);
            skillButtons.add(skillButton);
        }
    }

    // 渲染滚轮
    private void renderSkillScrollbar(GuiGraphics guiGraphics, String weaponType) {
        // Uses the same layout constants as createSkillButtons, so the bar sits just right of the
        // third column, at startX + 270. Only the track and slider are drawn; no input is handled
        // here.
        List<ModPlayerSkill> skills = ModPlayerSkills.getSkillsByWeapon(weaponType);
        int guiLeft = (this.width - GUI_WIDTH) / 2;
        int guiTop = (this.height - GUI_HEIGHT) / 2;
        int startX = guiLeft + 20;
        int startY = guiTop + 20;
        int skillButtonWidth = 80;
        int skillsPerRow = 3;
        int rowGap = 25;
        int colGap = 10;
        int maxVisibleRows = 5;
        int totalRows = (skills.size() + skillsPerRow - 1) / skillsPerRow;
        int scrollOffset = 0;
        // Nothing is drawn unless there are more than 5 rows, which is more than 15 skills.
        if (totalRows > maxVisibleRows) {
            int scrollbarX = startX + skillsPerRow * (skillButtonWidth + colGap);
            int scrollbarY = startY;
            int scrollbarHeight = maxVisibleRows * rowGap;
            int scrollbarWidth = 10;
            guiGraphics.fill(scrollbarX, scrollbarY, scrollbarX + scrollbarWidth, scrollbarY + scrollbarHeight, 0x80808080);
            if (totalRows > 0) {
                // The slider height is 625 / totalRows, so 6 rows give 104 pixels and 10 rows give
                // 62, within the 125-pixel track.
                int sliderHeight = maxVisibleRows * rowGap * maxVisibleRows / totalRows;
                // The divisor totalRows - maxVisibleRows is at least 1 inside this branch. With
                // scrollOffset at 0 the slider stays at the top of the track.
                int sliderY = scrollbarY + (scrollOffset * (scrollbarHeight - sliderHeight) / (totalRows - maxVisibleRows));
                guiGraphics.fill(scrollbarX, sliderY, scrollbarX + scrollbarWidth, sliderY + sliderHeight, 0xFFFFFFFF);
            }
        }
    }

    // 当前显示的技能槽位按钮
    private final List<ModSkillSlotButton> slotButtons = new ArrayList<>();

    /**
     * Called on every frame, so slot labels always show the current contents of the player's
     * SKILL_SLOTS data. The buttons from the previous frame are removed before four new ones are
     * added, which keeps the count at four.
     */
    private void renderSlotButtons(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        int guiLeft = (this.width - GUI_WIDTH) / 2;
        int guiTop = (this.height - GUI_HEIGHT) / 2;

        // 获取玩家的技能槽数据
        ModPlayerSkillSlots.SkillSlotData slotData = player.getData(ModPlayerSkillSlots.SKILL_SLOTS);

        // 技能槽位按钮布局参数（右侧）
        int startX = guiLeft + GUI_WIDTH - 60;
        int startY = guiTop + 35;
        int slotSize = 40;
        int slotGap = 10;

        // 渲染槽位标题
        guiGraphics.drawString(this.font, Component.translatable("xiguaworld.gui.skill_slots"),
                startX + 2, startY - 20, 0x000000, false);

        // 移除上一帧的槽位按钮
        for (ModSkillSlotButton oldButton : slotButtons) {
            // Without this removal the screen would gain four more slot widgets on every frame.
            this.removeWidget(oldButton);
        }
        slotButtons.clear();

        // 创建技能槽位按钮
        for (int i = 1; i <= 4; i++) {
            // The slot number is copied to a final local so that each click handler sends its own
            // slot, from 1 to 4.
            final int slotNum = i;
            int x = startX;
            // The slots are 50 pixels apart, starting 35 pixels below the panel top, so slot 4
            // sits at guiTop + 185 and ends at 225, inside the 270-pixel panel.
            int y = startY + (i - 1) * (slotSize + slotGap);

            // Slots are numbered from 1, and that same number is sent in the packet.
            String currentSkill = slotData.getSlot(i);

            ModSkillSlotButton slotButton = new ModSkillSlotButton(
                x, y,
                slotNum,
                currentSkill,
                (button) -> {
                    // Equipping happens in two steps: a learned skill is selected in the grid
                    // first, then a slot is clicked. The request is sent to the server, and the
                    // client only shows a message. The slot label changes once the player's slot
                    // data reflects it on a later frame.
                    if (selectedSkill != null) {
                        // 装备技能到槽位
                        PacketDistributor.sendToServer(new EquipSkillPacket(slotNum, selectedSkill.getId()));

                        // 显示反馈消息
                        player.displayClientMessage(
                            Component.translatable("xiguaworld.gui.skill_equipped", selectedSkill.getId(), slotNum),
                            false
                        );

                        // 清除选择的技能
                        selectedSkill = null;
                    } else {
                        player.displayClientMessage(
                            Component.translatable("xiguaworld.gui.no_skill_selected"),
                            false
                        );
                    }
                }
            );

            addRenderableWidget(slotButton);
            slotButtons.add(slotButton);
        }
    }

    private void showSkillAcquisitionInfo(ModPlayerSkill skill) {
        // 构建技能获取信息提示
        StringBuilder info = new StringBuilder();
        // Builds a single message with lines joined by "\n". The title line and the endurance cost
        // line are always present, and the grade lines appear only when that requirement is above
        // 0.
        info.append(Component.translatable("xiguaworld.skill.info.title", skill.getId()).getString()).append("\n");

        if (skill.getRequiredSwordGrade() > 0) {
            info.append(Component.translatable("xiguaworld.skill.info.sword_grade", skill.getRequiredSwordGrade()).getString()).append("\n");
        }

        if (skill.getRequiredMagicGrade() > 0) {
            info.append(Component.translatable("xiguaworld.skill.info.magic_grade", skill.getRequiredMagicGrade()).getString()).append("\n");
        }

        info.append(Component.translatable("xiguaworld.skill.info.endurance_cost", skill.getEnduranceCost()).getString());

        // 显示提示信息
        player.displayClientMessage(Component.literal(info.toString()), false);
    }

    /**
     * The page draws only centred grey text near the bottom of the panel. With text 60 pixels
     * wide, textX is guiLeft + (430 - 60) / 2 = guiLeft + 185.
     */
    private void renderBlessingsPage(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        int guiLeft = (this.width - GUI_WIDTH) / 2;
        int guiTop = (this.height - GUI_HEIGHT) / 2;

        // 只渲染提示文字
        String text = Component.translatable("xiguaworld.gui.coming_soon").getString();
        int textWidth = this.font.width(text);
        int textX = guiLeft + (GUI_WIDTH - textWidth) / 2;
        int textY = guiTop + 215; // 放在界面底部，靠近底边框上方

        guiGraphics.drawString(this.font, text, textX, textY, 0x808080, false);
    }
}
