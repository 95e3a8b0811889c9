// Stand-in for Realm's OrderedRealmCollection (Realm's native core can't load on this JVM).
package io.realm;

import java.util.List;

public interface OrderedRealmCollection<E> extends List<E> {
}
