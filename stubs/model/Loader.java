// Stand-in for a renamed image-loader internal (model loader); only a library case uses it.
package model;

public class Loader {
}
