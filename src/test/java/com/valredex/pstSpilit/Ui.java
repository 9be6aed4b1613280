package com.valredex.pstSpilit;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.lang.reflect.Field;
import java.util.function.Consumer;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Drives the Swing windows in tests: reads fields, clicks buttons as a user would, and answers the
 * JOptionPane dialogs the program shows.
 */
public class Ui {
	@SuppressWarnings("unchecked")
	public static <T> T field(Object owner, String name) {
		try {
			// getDeclaredField looks only at the owner's own class, so a field inherited from a
			// superclass is not found and ends in IllegalStateException.
			Field f = owner.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return (T) f.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Clicks later on the event thread, so a modal dialog the click opens does not block the test. */
	public static void click(AbstractButton button) {
		SwingUtilities.invokeLater(button::doClick);
	}

	public static void onEdt(Runnable r) {
		try {
			// Blocks until r has run. A failure inside r arrives wrapped and is rethrown as
			// IllegalStateException.
			SwingUtilities.invokeAndWait(r);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** The first button under root whose tool tip is tip. */
	public static AbstractButton button(Container root, String tip) {
		return find(root, c -> c instanceof AbstractButton && tip.equals(((AbstractButton) c).getToolTipText()));
	}

	/** The first component under root that test accepts, depth first. */
	@SuppressWarnings("unchecked")
	public static <T extends Component> T find(Container root, Predicate<Component> test) {
		// Returns null when nothing matches, so callers that cast and use the result fail with
		// NullPointerException.
		for (Component c : root.getComponents()) {
			if (test.test(c)) {
				return (T) c;
			}
			if (c instanceof Container) {
				T found = find((Container) c, test);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	public static JOptionPane findPane(Container root) {
		return find(root, c -> c instanceof JOptionPane);
	}

	/**
	 * Waits for the next dialog, lets fill act on its message, answers it with the option whose
	 * text is choice (or OK/YES when choice is null) and returns the message text.
	 */
	public static String answer(String choice, Consumer<Object> fill) {
		// Gives up after 60 seconds without a dialog.
		long end = System.currentTimeMillis() + 60000;
		while (System.currentTimeMillis() < end) {
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing()) {
					JOptionPane pane = findPane((JDialog) w);
					if (pane != null) {
						Object message = pane.getMessage();
						// The message handling and the answer run on the event thread, since the
						// pane is a Swing component.
						onEdt(() -> {
							if (fill != null) {
								fill.accept(message);
							}
							Object value = JOptionPane.OK_OPTION;
							// If choice matches no option, the answer stays OK_OPTION. If several
							// match, the last one wins.
							if (choice != null && pane.getOptions() != null) {
								for (Object option : pane.getOptions()) {
									if (choice.equals(option)) {
										value = option;
									}
								}
							}
							pane.setValue(value);
						});
						// The pause lets the dialog close before the next search, so the same
						// dialog is not answered twice.
						sleep(300);
						return message.toString();
					}
				}
			}
			sleep(100);
		}
		throw new AssertionError("no dialog appeared");
	}

	public static String answer() {
		return answer(null, null);
	}

	public static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			throw new IllegalStateException(e);
		}
	}
}
