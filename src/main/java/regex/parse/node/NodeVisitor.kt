/*
 * Contract that every node class here implements: the in-projections let visit take an Emitter of
 * T or any supertype, and a Frame of Grammar.Node or any supertype; the return type is Any?
 * whatever T is.
 */
package regex.parse.node

interface NodeVisitor<T>
{
    fun visit(emitter: Emitter<in T>, context: Grammar.Context.Frame<in Grammar.Node>) : Any?
}
