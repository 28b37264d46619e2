package com.ur.polyscope.io.internal;

import com.ur.lang.resources.Key;
import com.ur.util.logging.Log;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.HashMap;

import javax.imageio.ImageIO;
import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Static icon access that picks the icon folder by the polyscope.generation system property.
 */
public final class ImageResource {

    private ImageResource() {

    }

    /** Defaults to G5 when polyscope.generation is not set */
    private static boolean isG5 = true;

    static {
        // Preload the warning icon
        isG5 = System.getProperty("polyscope.generation", "g5").equalsIgnoreCase("g5");
        // Runs after isG5 is set so the preloaded icon comes from the right folder.
        tryGetImage("form-warning.png");
    }


    /**
     * Icons are cached by file name only, so the folder chosen on first load is the one kept.
     */
    private static Icon tryGetImage(String name) {
        if (isG5) {
            return ImageLoader.getIconImage("/images/g5/icons/", name);
        }

        return ImageLoader.getIconImage("/images/icons/", name);
    }


    @Key("form-warning.png")
    public static Icon formWarning() {
        return tryGetImage("form-warning.png");
    }

    /**
     * Resolves the icon's resource path to a URL.
     *
     * @return a resource URL
     */
    public static URL asResource(Icon iconFromImageResource) {
        // The description holds the full resource path set when the icon was loaded
        return ImageResource.class.getResource(((ImageIcon) iconFromImageResource).getDescription());
    }

    /**
     * The cache is a plain HashMap with no locking, so calls from several threads can race.
     */
    private final static class ImageLoader {
        private static final HashMap<String, Icon> cachedIconResources = new HashMap<>();

        static Icon getIconImage(String prefix, String filename) {

            // A failed load is cached too, as an icon with a null image, and is not retried.
            if (!cachedIconResources.containsKey(filename)) {
                String path = prefix + filename;
                cachedIconResources.put(filename, new ImageIconWrapper(path, tryToLoadImage(path)));
            }
            return cachedIconResources.get(filename);
        }

        /**
         * Tries the classpath first, then the same path as a file; returns null when both fail.
         */
        private static BufferedImage tryToLoadImage(String path) {
            try {
                // A missing resource gives a null URL, which ImageIO.read rejects with
                // IllegalArgumentException; the file fallback is tried then too.
                return ImageIO.read(ImageLoader.class.getResource(path));
            } catch (IOException | IllegalArgumentException ex) {
                Log.warning("Failed to load image as bundle resource", ex);
            }

            try {
                return ImageIO.read(new File(path));
            } catch (IOException ex) {
                Log.warning("Failed to load image as file '" + path + "'.", ex);
                return null;
            }
        }

        private static class ImageIconWrapper extends ImageIcon {
            private final String name;
            private final String fullName;

            ImageIconWrapper(String fullPathToResource, BufferedImage image) {
                // ImageIcon(Image) rejects a null image, so a failed load keeps the empty icon.
                if (image != null) {
                    setImage(image);
                }
                // Keeps the text after the last '/', e.g. "/images/icons/a.png" becomes "a.png".
                this.name = fullPathToResource.substring(fullPathToResource.lastIndexOf('/') + 1);
                this.fullName = fullPathToResource;
            }

            @Override
            public String getDescription() {
                // asResource depends on this returning the full resource path.
                return fullName;
            }

            @Override
            public String toString() {
                return "ImageIcon '" + name + "'";
            }
        }
    }
}
