// Stand-in for Realm's OrderedRealmCollectionChangeListener. This stand-in computes no change set:
// the second argument is always null.
package io.realm;

public interface OrderedRealmCollectionChangeListener<T> {
    void onChange(T collection, OrderedCollectionChangeSet changeSet);
}
