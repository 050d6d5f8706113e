/*
 * Emitter<Any?> with no fields; emit takes any code value and a Grammar context frame.
 */
package regex.parse.node

class SpaceEmitter  : Emitter<Any?> {
    override fun emit(code: Any?, context: Grammar.Context.Frame<in Grammar.Node>): Any? {
        TODO("Not yet implemented")
    }
}
