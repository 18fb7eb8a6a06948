/*
 * Stand-in for the browser's plugin base class (there is no such browser here). A plugin is made
 * by its no-argument constructor, or by the page's own code, and the browser calls init() once.
 */
package netscape.plugin;

public class Plugin {

    public void init() {
    }
}
