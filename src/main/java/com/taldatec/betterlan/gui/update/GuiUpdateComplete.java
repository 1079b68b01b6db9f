/*
 * Final screen of the update flow, which GuiUpdateProgress opens once its completion check passes.
 * Its single control, id 1, calls the client's g() and e() and then ends the JVM with
 * System.exit(0).
 */
package com.taldatec.betterlan.gui.update;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import unnamed.ModLoader;
import unnamed.atb;
import unnamed.aul;
import unnamed.bm;

@SideOnly(Side.CLIENT)
public class GuiUpdateComplete extends aul {
    private final aul parentScreen;

    public GuiUpdateComplete(aul parent) {
        this.parentScreen = parent;
    }

    public void A_() {
        this.i.clear();
        this.i.add(new atb(1, this.g / 2 - 95, h / 2, "Quit Game"));
    }

    /**
     * Fired when a control is clicked. This is the equivalent of GuiScreen.actionPerformed(GuiButton).
     */
    protected void a(atb button) {
        if (button.f == 1) {
            // Unlike GuiUpdateBetterLAN, this does not check button.g first, and nothing after
            // System.exit(0) runs, so the restart the message asks for means launching again.
            ModLoader.getMinecraftInstance().g();
            ModLoader.getMinecraftInstance().e();
            System.exit(0);
        }
    }

    /**
     * Draws the screen and all the components in it.
     */
    public void a(int mouseX, int mouseY, float partialTicks) {
        this.e();
        this.a(this.l, bm.a("Minecraft Needs to Restart to Finish Installing BetterLAN Updates"), this.g / 2, 50, 16777215);

        super.a(mouseX, mouseY, partialTicks);
    }
}
