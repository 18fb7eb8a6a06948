/**
 * Declares a class in the default package with no fields, constructors or methods.
 */
class B {

}
