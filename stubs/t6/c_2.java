// Stand-in for the speed-test library's progress report (not served): a is the percent of the test done.
package t6;

public class c_2 {
    public float a;
}
