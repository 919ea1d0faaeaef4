// Stand-in for the emoji library's initialisation callback (renamed; emoji2 is not on the class path); only the library's listener dispatch case calls it.
package f1;

public abstract class InitCallback {

    public void onInitialized() {
    }
}
