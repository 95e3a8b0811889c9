// Stand-in for Realm's OrderedCollectionChangeSet; the in-memory stand-in passes none.
package io.realm;

public interface OrderedCollectionChangeSet {
}
