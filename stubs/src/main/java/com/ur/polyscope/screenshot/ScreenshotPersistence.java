// Stand-in for the host program's screenshot store: paints the window's content into NAME.png in the folder of polyscope.screenshots.
package com.ur.polyscope.screenshot;

import com.ur.swing.ShowScreenActionImpl;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.InvocationTargetException;

import javax.imageio.ImageIO;
import javax.inject.Inject;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

public class ScreenshotPersistence {
    private final ShowScreenActionImpl.ScreenArea screenArea;

    @Inject
    public ScreenshotPersistence(ShowScreenActionImpl.ScreenArea screenArea) {
        this.screenArea = screenArea;
    }

    public void save(String name) {
        File folder = new File(System.getProperty("polyscope.screenshots", "screenshots"));
        BufferedImage[] image = new BufferedImage[1];
        try {
            SwingUtilities.invokeAndWait(() -> {
                JComponent content = (JComponent) ((JFrame) SwingUtilities.getWindowAncestor(screenArea.getPanel())).getContentPane();
                image[0] = new BufferedImage(content.getWidth(), content.getHeight(), BufferedImage.TYPE_INT_RGB);
                Graphics2D graphics = image[0].createGraphics();
                content.paint(graphics);
                graphics.dispose();
            });
            folder.mkdirs();
            ImageIO.write(image[0], "png", new File(folder, name + ".png"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (InterruptedException | InvocationTargetException e) {
            throw new IllegalStateException(e);
        }
    }
}
