// Stand-in for a renamed library internal (the record a tag consumer in app/request writes to); no app job runs through it.
package ads;

public final class AdRecord {
}
