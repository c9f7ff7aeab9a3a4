package alrira.data;

// outcome of serving a customer
public record ServingResult(int acceptedFood, int patience, int satisfaction) {
}
