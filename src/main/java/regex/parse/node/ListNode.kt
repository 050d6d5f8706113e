/*
 * Visitor node with a nullable children array of NodeVisitor<Any?> and a nullable Kind, the same
 * Callbacks.Kind type that RepeatNode and StarNode use.
 */
package regex.parse.node

class ListNode : NodeVisitor<Any?> {
    @JvmField var children: Array<NodeVisitor<Any?>>? = null
    @JvmField var kind: Grammar.Table.Callbacks.Kind? = null

    override fun visit(emitter: Emitter<in Any?>, context: Grammar.Context.Frame<in Grammar.Node>): Any? {
        TODO("Not yet implemented")
    }
}
