/*
 * Visitor node with a nullable children array of NodeVisitor<Any?>, allowing nested trees, and a
 * nullable GroupKind; neither is set at construction.
 */
package regex.parse.node

class GroupNode : NodeVisitor<Any?> {
    @JvmField var children: Array<NodeVisitor<Any?>>? = null
    @JvmField var kind: Grammar.Table.Callbacks.GroupKind? = null

    override fun visit(emitter: Emitter<in Any?>, context: Grammar.Context.Frame<in Grammar.Node>): Any? {
        TODO("Not yet implemented")
    }
}
