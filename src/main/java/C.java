/**
 * Subclass of B that declares no members of its own.
 */
class C extends B {

}
