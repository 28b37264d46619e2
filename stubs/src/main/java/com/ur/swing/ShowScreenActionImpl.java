// Stand-in for the host program's menu action that shows a screen: the injector makes the screen, the screen area shows it.
package com.ur.swing;

import com.google.inject.Injector;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.swing.AbstractAction;
import javax.swing.JPanel;

public class ShowScreenActionImpl extends AbstractAction {
    private final Class<? extends CardPanel> screenClass;
    private final Object parameter;
    private Injector injector;
    private ScreenArea screenArea;

    public ShowScreenActionImpl(Class<? extends CardPanel> screenClass, Object parameter) {
        this.screenClass = screenClass;
        this.parameter = parameter;
    }

    @Inject
    void setHost(Injector injector, ScreenArea screenArea) {
        this.injector = injector;
        this.screenArea = screenArea;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        screenArea.show(screenArea.screen(screenClass, injector), parameter);
    }

    /** The host window's area where one screen at a time is shown. */
    @Singleton
    public static class ScreenArea {
        private final JPanel panel = new JPanel(new BorderLayout());
        private final Map<Class<?>, CardPanel> screens = new HashMap<>();
        private CardPanel current;

        public JPanel getPanel() {
            return panel;
        }

        public CardPanel getCurrent() {
            return current;
        }

        CardPanel screen(Class<? extends CardPanel> type, Injector injector) {
            return screens.computeIfAbsent(type, key -> injector.getInstance(type));
        }

        public void show(CardPanel screen, Object parameter) {
            if (current != null) {
                current.exit();
            }
            panel.removeAll();
            panel.add(screen, BorderLayout.CENTER);
            current = screen;
            screen.enter(parameter);
            panel.revalidate();
            panel.repaint();
        }
    }
}
