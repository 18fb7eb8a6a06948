/**
 * Callback interface taking one message as an array of strings.
 */
interface Walek{
    /**
     patrz interfejs Comm!!!
     */
    public void receive(String[] msg);
}
