/*
 * Stand-in for Aspose.Email's MessageStore: the display name and password of a PersonalStorage.
 */
package com.aspose.email;

public class MessageStore {
	private final PersonalStorage pst;

	MessageStore(PersonalStorage pst) {
		this.pst = pst;
	}

	public void changeDisplayName(String name) {
		pst.data.displayName = name;
		pst.data.root.name = name;
		pst.save();
	}

	public void changePassword(String password) {
		pst.data.password = password == null ? "" : password;
		pst.save();
	}

	public boolean isPasswordProtected() {
		return !pst.data.password.isEmpty();
	}

	public boolean isPasswordValid(String password) {
		return pst.data.password.equals(password);
	}
}
