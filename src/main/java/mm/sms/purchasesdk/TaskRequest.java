package mm.sms.purchasesdk;

//一次任务请求，随结果交回给调用者
public class TaskRequest {
}
