// Stand-in for the ad SDK's error kinds: only the one the app reports.
package errors;

public enum ErrorType { ONE_DT_PARSE_ERROR }
