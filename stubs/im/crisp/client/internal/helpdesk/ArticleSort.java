/*
 * Stand-in for the Crisp SDK's ArticleSort: the order of the helpdesk list.
 */
package im.crisp.client.internal.helpdesk;

public enum ArticleSort {
    RELEVANCE, TITLE, RECENT
}
