/*
 * Emitter<Any?> with no fields; its emit signature matches every other emitter in this package.
 */
package regex.parse.node

class NewlineEmitter  : Emitter<Any?> {
    override fun emit(code: Any?, context: Grammar.Context.Frame<in Grammar.Node>): Any? {
        TODO("Not yet implemented")
    }
}
