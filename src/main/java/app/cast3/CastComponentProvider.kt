package app.cast3

interface CastComponentProvider {
    fun castComponent(): CastComponent
}
