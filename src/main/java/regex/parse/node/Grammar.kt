/*
 * Empty nested marker classes grouped under Grammar. Emitter's signature uses Node and
 * Context.Frame, and Table.Callbacks groups four kind types that have no members.
 */
package regex.parse.node

/** The grammar types that the node and emitter files name; nothing builds them yet. */
class Grammar {
    class Node
    class Context {
        class Frame<T>
    }
    class Table {
        class Callbacks {
            class Kind
            class AltKind
            class GroupKind
            class SetKind
        }
    }
}
