package unnamed;

/**
 * The service that a RestQueryTask belongs to. The task keeps it only to name its owner; the task
 * itself polls the query and builds the result.
 */
public class RestService {
}
