package app.util.math

/**
 * The private constructor means this class can never be instantiated.
 */
class NumericsUtils private constructor() {
}
