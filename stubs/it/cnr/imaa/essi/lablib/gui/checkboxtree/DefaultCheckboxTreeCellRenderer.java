/*
 * Stand-in for the CheckboxTree library's cell renderer: a check box beside the node's label.
 */
package it.cnr.imaa.essi.lablib.gui.checkboxtree;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeCellRenderer;

public class DefaultCheckboxTreeCellRenderer extends JPanel implements TreeCellRenderer {
	private static final long serialVersionUID = 1L;
	private final JCheckBox checkBox = new JCheckBox();
	private final DefaultTreeCellRenderer label = new DefaultTreeCellRenderer();

	public DefaultCheckboxTreeCellRenderer() {
		super(new BorderLayout());
		setOpaque(false);
		checkBox.setOpaque(false);
		add(checkBox, BorderLayout.WEST);
		add(label, BorderLayout.CENTER);
		setBackground(Color.WHITE);
	}

	public void setLeafIcon(javax.swing.Icon icon) {
		label.setLeafIcon(icon);
	}

	@Override
	public void setFont(Font font) {
		super.setFont(font);
		if (label != null) {
			label.setFont(font);
		}
	}

	@Override
	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded,
			boolean leaf, int row, boolean hasFocus) {
		label.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
		// Only ticked or unticked is shown; the library's renderer also draws a greyed, partly
		// ticked state.
		checkBox.setSelected(tree instanceof CheckboxTree && row >= 0
				&& ((CheckboxTree) tree).isPathChecked(tree.getPathForRow(row)));
		// the label does not invalidate its parent, so the size is taken anew for each node
		invalidate();
		return this;
	}
}
