/*
 * Visitor node pairing a nullable array of NodeVisitor<Any?> children with a nullable SetKind;
 * both are null after construction.
 */
package regex.parse.node

class SetNode : NodeVisitor<Any?> {
    @JvmField var children: Array<NodeVisitor<Any?>>? = null
    @JvmField var kind: Grammar.Table.Callbacks.SetKind? = null

    override fun visit(emitter: Emitter<in Any?>, context: Grammar.Context.Frame<in Grammar.Node>): Any? {
        TODO("Not yet implemented")
    }
}
