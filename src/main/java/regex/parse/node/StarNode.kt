/*
 * Visitor node with the same field layout as RepeatNode: a nullable children array of
 * NodeVisitor<Any?> and a nullable Kind.
 */
package regex.parse.node

class StarNode : NodeVisitor<Any?> {
    @JvmField var children: Array<NodeVisitor<Any?>>? = null
    @JvmField var kind: Grammar.Table.Callbacks.Kind? = null

    override fun visit(emitter: Emitter<in Any?>, context: Grammar.Context.Frame<in Grammar.Node>): Any? {
        TODO("Not yet implemented")
    }
}
