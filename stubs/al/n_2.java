// Stand-in for a renamed Firebase messaging internal (a queue kept in shared preferences); only a library case reads its fields.
package al;

public final class n_2 {

    public Object s, t, u, v;
}
