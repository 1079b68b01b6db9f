/*
 * Replaces screens passed to HandleGUI with this mod's own. A bey becomes the update offer when an
 * update is pending and not ignored, and GuiMainMenuCustom otherwise. An auo or auf becomes the
 * custom world-select or pause menu, but only while custom SSP is enabled; a null screen is left
 * alone.
 */
package com.taldatec.betterlan.gui.util;

import com.taldatec.betterlan.gui.custom.GuiIngameMenuCustom;
import com.taldatec.betterlan.gui.custom.GuiMainMenuCustom;
import com.taldatec.betterlan.gui.custom.GuiSelectWorldCustom;
import com.taldatec.betterlan.gui.update.GuiUpdateBetterLAN;
import com.taldatec.betterlan.src.BetterLAN;

import net.minecraft.client.Minecraft;

import unnamed.ModLoader;
import unnamed.auf;
import unnamed.aul;
import unnamed.auo;
import unnamed.bey;
import unnamed.mod_BetterLAN;

public class GuiHandler {
  private BetterLAN lan;
  private Minecraft mc;

  public GuiHandler() {
    mc = ModLoader.getMinecraftInstance();
    lan = mod_BetterLAN.getBetterLANInstance();
  }

  private void handleGuiMainMenu() {
    // updateIgnored is set by Cancel on GuiUpdateBetterLAN, so after one cancel this branch is
    // skipped.
    if (this.lan.isUpdate && !BetterLAN.updateIgnored) {
      ModLoader.getMinecraftInstance()
               .a(new GuiUpdateBetterLAN(new GuiMainMenuCustom()));
    } else {
      ModLoader.openGUI(mc.g, new GuiMainMenuCustom());
    }
  }

  private void handleGuiSelectWorld() {
    ModLoader.openGUI(ModLoader.getMinecraftInstance().g,
        new GuiSelectWorldCustom(null));
  }

  private void handleGuiPauseMenu() {
    ModLoader.openGUI(ModLoader.getMinecraftInstance().g,
        new GuiIngameMenuCustom());
  }

  public void HandleGUI(float partialTicks, Minecraft minecraft, aul gui) {
    // The instance is re-read on every call rather than taken from the one the constructor cached.
    this.lan = mod_BetterLAN.getBetterLANInstance();

    if (gui != null) {
      if (gui instanceof bey) {
        handleGuiMainMenu();
      }

      if (gui instanceof auo) {
        if (this.lan.isCustomSSPEnabled()) {
          handleGuiSelectWorld();
        }
      }

      if (gui instanceof auf) {
        if (this.lan.isCustomSSPEnabled()) {
          handleGuiPauseMenu();
        }
      }
    }
  }
}
