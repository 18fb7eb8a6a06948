/**
 * Callback for a single string message; AA implements it and registers itself with its plugin.
 */
interface Comm {

    public void receive(String msg);

}
