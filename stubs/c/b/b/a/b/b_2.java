// Stand-in for a Google Mobile Ads SDK type that no registry here serves; only its name is used.
package c.b.b.a.b;

public interface b_2 {
}
