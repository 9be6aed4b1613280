/*
 * Stand-in for the CheckboxTree library (not served): a JTree whose rows carry a check box.
 * Ticking a node ticks its descendants; a parent is ticked when all its children are.
 */
package it.cnr.imaa.essi.lablib.gui.checkboxtree;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JTree;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

public class CheckboxTree extends JTree {
	private static final long serialVersionUID = 1L;
	private final TreeCheckingModel checkingModel = new TreeCheckingModel();

	public CheckboxTree() {
		setCellRenderer(new DefaultCheckboxTreeCellRenderer());
		addMouseListener(new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent e) {
				TreePath path = getPathForLocation(e.getX(), e.getY());
				if (path != null && e.getX() < getPathBounds(path).x + 20) {
					checkingModel.toggleCheckingPath(path);
				}
			}
		});
	}

	@Override
	public void setModel(TreeModel model) {
		super.setModel(model);
		if (checkingModel != null) {
			checkingModel.checked.clear();
		}
	}

	public TreeCheckingModel getCheckingModel() {
		return checkingModel;
	}

	public TreePath[] getCheckingPaths() {
		return checkingModel.checked.toArray(new TreePath[0]);
	}

	public boolean isPathChecked(TreePath path) {
		return checkingModel.checked.contains(path);
	}

	public void expandAll() {
		for (int i = 0; i < getRowCount(); i++) {
			expandRow(i);
		}
	}

	/**
	 * An inner class here, where the library's TreeCheckingModel is a separate interface with its
	 * own implementations and checking modes.
	 */
	public class TreeCheckingModel {
		final Set<TreePath> checked = Collections.synchronizedSet(new HashSet<>());

		public void setCheckingPath(TreePath path) {
			checked.clear();
			addCheckingPath(path);
		}

		public void addCheckingPath(TreePath path) {
			setSubtree(path, true);
			updateAncestors(path);
			repaint();
		}

		public void toggleCheckingPath(TreePath path) {
			setSubtree(path, !checked.contains(path));
			updateAncestors(path);
			repaint();
		}

		private List<TreePath> children(TreePath path) {
			List<TreePath> list = new ArrayList<>();
			Object node = path.getLastPathComponent();
			for (int i = 0; i < getModel().getChildCount(node); i++) {
				list.add(path.pathByAddingChild(getModel().getChild(node, i)));
			}
			return list;
		}

		private void setSubtree(TreePath path, boolean check) {
			if (check) {
				checked.add(path);
			} else {
				checked.remove(path);
			}
			for (TreePath child : children(path)) {
				setSubtree(child, check);
			}
		}

		private void updateAncestors(TreePath path) {
			for (TreePath parent = path.getParentPath(); parent != null; parent = parent.getParentPath()) {
				if (checked.containsAll(children(parent))) {
					checked.add(parent);
				} else {
					checked.remove(parent);
				}
			}
		}
	}
}
