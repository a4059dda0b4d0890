/*
 * Describes an author by full name, avatar URL and integer id.
 */
package su.calvarel.player;

public interface IAuthor {
    String getAvatarUrl();

    String getFullName();

    int getId();
}
