/**
 * Subclass of B that declares no members of its own.
 */
class D extends B {

}
