/*
 * NodeVisitor<Any?> with no fields and only the visit override.
 */
package regex.parse.node

class RefNode : NodeVisitor<Any?> {
    override fun visit(emitter: Emitter<in Any?>, context: Grammar.Context.Frame<in Grammar.Node>): Any? {
        TODO("Not yet implemented")
    }
}
