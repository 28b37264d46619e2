// Stand-in for the host program's screen driver of the Tool I/O screen: presses the real window's buttons, found by component name.
package com.ur.polyscope.io.swing.driver;

import com.ur.swing.ShowScreenActionImpl;
import com.ur.view.constants.dev.ToolOutputMode;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.lang.reflect.InvocationTargetException;

import javax.inject.Inject;
import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

public class G5ToolIOScreenDriver {
    private final ShowScreenActionImpl.ScreenArea screenArea;

    @Inject
    public G5ToolIOScreenDriver(ShowScreenActionImpl.ScreenArea screenArea) {
        this.screenArea = screenArea;
    }

    public void goToInstallationScreen() {
        onUIThread(() -> window().toFront());
    }

    public void goToGeneralTab() {
        onUIThread(() -> window().toFront());
    }

    public void goToToolIOScreen() {
        click("showToolAction.ToolIOSwingView");
    }

    public void enableToolComm() {
        click("enableButton.ToolCommInfoPanel.ToolIOSwingView");
    }

    public void enableAnalogInputs() {
        click("analogInputs.ToolCommInfoPanel.ToolIOSwingView");
    }

    public void setToolOutputMode(ToolOutputMode mode) {
        click(mode == ToolOutputMode.POWER ? "powermode.ToolIOSwingView" : "outputmode.ToolIOSwingView");
    }

    private Window window() {
        return SwingUtilities.getWindowAncestor(screenArea.getPanel());
    }

    private void click(String name) {
        onUIThread(() -> {
            AbstractButton button = (AbstractButton) find(window(), name);
            if (button == null) {
                throw new IllegalStateException("No button named " + name + " on the screen");
            }
            button.doClick();
        });
    }

    private static Component find(Container container, String name) {
        for (Component child : container.getComponents()) {
            if (name.equals(child.getName()) && child.isShowing()) {
                return child;
            }
            if (child instanceof Container) {
                Component found = find((Container) child, name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void onUIThread(Runnable step) {
        try {
            if (SwingUtilities.isEventDispatchThread()) {
                step.run();
            } else {
                SwingUtilities.invokeAndWait(step);
            }
        } catch (InterruptedException | InvocationTargetException e) {
            throw new IllegalStateException(e);
        }
    }
}
