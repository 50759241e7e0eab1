// Stand-in for the repository client library's queue item interface (com.seldevia.fc.client.IDfQueueItem).
package com.seldevia.fc.client;

/** An inbox item. */
public interface IDfQueueItem extends IDfPersistentObject {
}
