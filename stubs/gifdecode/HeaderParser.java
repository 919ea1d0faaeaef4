// Stand-in for a renamed Glide internal (the GIF header parser), used only by app.delegate.TargetDelegate's library cases.
package gifdecode;

public class HeaderParser {
    public Object data;
    public Object header;
}
