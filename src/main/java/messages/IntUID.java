/*
 * Mutable int holder that Net.receiveUID fills through the package-private setUID.
 */
package messages;

public class IntUID{
	private int UID;

    public IntUID(int uid){
        UID = uid;
    }

	public IntUID(){
		UID = 0;
	}
	
	void setUID(int uid){
		UID = uid;
	}

	public int getUID(){
		return UID;
	}

}
