// Stand-in for the repository client library's search result entry (com.seldevia.fc.client.search.IDfResultEntry).
package com.seldevia.fc.client.search;

/** An entry of a search result. */
public interface IDfResultEntry {
}
