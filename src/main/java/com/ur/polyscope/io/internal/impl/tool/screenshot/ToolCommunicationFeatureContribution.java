/*
 * Drives the tool I/O installation screen to capture screenshots of the tool communication setup.
 * makeScreenshots must run in this order: open the installation screen, then the General tab, then
 * the tool I/O screen, then enable tool communication, and only then save the first image.
 */
package com.ur.polyscope.io.internal.impl.tool.screenshot;

import com.ur.polyscope.io.swing.driver.G5ToolIOScreenDriver;
import com.ur.polyscope.screenshot.ScreenshotBuilderContribution;
import com.ur.polyscope.screenshot.ScreenshotPersistence;
import com.ur.view.constants.dev.ToolOutputMode;

import javax.inject.Inject;

public class ToolCommunicationFeatureContribution implements ScreenshotBuilderContribution {

    private final ScreenshotPersistence screenshotPersistence;
    private final G5ToolIOScreenDriver toolIOScreenDriver;

    @Inject
    ToolCommunicationFeatureContribution(ScreenshotPersistence screenshotPersistence, G5ToolIOScreenDriver toolIOScreenDriver) {
        this.screenshotPersistence = screenshotPersistence;
        this.toolIOScreenDriver = toolIOScreenDriver;
    }

    @Override
    public void initEnvironment() {

    }

    @Override
    public void makeScreenshots() {

        toolIOScreenDriver.goToInstallationScreen();
        toolIOScreenDriver.goToGeneralTab();
        toolIOScreenDriver.goToToolIOScreen();
        toolIOScreenDriver.enableToolComm();
        screenshotPersistence.save("installation_toolcommsetup");

        //this is just to display different modes in the tool comm combo screenshot and clear it again
        toolIOScreenDriver.setToolOutputMode(ToolOutputMode.POWER);
        // The image is saved only after the mode switch, so it shows the powered dual-pin state.
        screenshotPersistence.save("installation_toolcommsetup_dual_pin_powered");

        // Switches back from POWER to OUTPUT before enabling analog inputs; nothing is saved after
        // these steps.
        toolIOScreenDriver.setToolOutputMode(ToolOutputMode.OUTPUT);
        toolIOScreenDriver.enableAnalogInputs();
    }
}
