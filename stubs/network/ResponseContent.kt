// Stand-in for the HTTP client library's response body: only its type is used (a cast).
package network

interface ResponseContent
