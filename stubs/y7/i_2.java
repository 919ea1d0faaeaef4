// Stand-in for a renamed internal of AndroidX dynamic animation (an animated target), used only by animation.SpringAnimation and animation.ViewProperty.
package y7;

public interface i_2 {
}
