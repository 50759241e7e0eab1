// Stand-in for the repository client library's type-class registry interface (com.seldevia.fc.client.IDfDbor).
package com.seldevia.fc.client;

/** Registry of the Java classes of types. */
public interface IDfDbor {
	/** Registers an entry. */
	void register(IDfDborEntry entry) throws DfServiceException;

	/** Removes the entry of a name. */
	void unregister(String name) throws DfServiceException;
}
